package com.velriria.lllw;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the publishing tests: photos answered through the gallery, forms' pickers. */
public final class PublishSupport {
    private PublishSupport() {
    }

    /** A small PNG photo on the device. */
    public static File photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Runs the picker screen the host just started (row of its list kglistview, or none if row < 0,
     * then the confirm control) and hands its result back to the host.
     */
    public static void choose(Activity host, Class<? extends Activity> screen, int row, int confirmId) {
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, asked).setup().get();
        TestSupport.settle();
        if (row >= 0) {
            ((ListView) a.findViewById(R.id.kglistview)).performItemClick(null, row, row);
        }
        a.findViewById(confirmId).performClick();
        assertTrue(a.isFinishing());
        shadowOf(host).receiveResult(asked, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        TestSupport.settle();
    }

    /** Taps the add cell of a photo list, then answers the gallery intent it starts with the files. */
    public static void pickPhotos(Activity host, RecyclerView list, File... files) {
        TestSupport.settle();
        View add = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(R.id.media_add);
            if (cell.getVisibility() == View.VISIBLE) {
                add = list.getChildAt(i);
            }
        }
        add.performClick();
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        assertTrue(asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        data.setClipData(clip);
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, data);
        TestSupport.settle();
    }

    /**
     * Stores a published grain post ("grains", id key grainid) or purchase request ("purchases",
     * purchaseid) as the server keeps them: at longitude 117.0, with images c{id}a.jpg and c{id}b.jpg.
     */
    public static Map<String, Object> post(String table, int id, String userid, String typeid, String weightid,
                                           int price, double latitude) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put(table.equals("grains") ? "grainid" : "purchaseid", String.valueOf(id));
        p.put("userid", userid);
        p.put("title", "收粮" + id);
        p.put("graintypeid", typeid);
        p.put("graintype", TestSupport.server().find("graintype", "id", typeid).get("typename"));
        p.put("weightid", weightid);
        p.put("weight", TestSupport.server().find("weight", "id", weightid).get("weightrange"));
        p.put("price", String.valueOf(price));
        p.put("remark", "备注" + id);
        p.put("phoneno", "136000001" + (10 + id));
        p.put("address", "村" + id);
        p.put("longitude", "117.0");
        p.put("latitude", String.valueOf(latitude));
        for (int k = 1; k <= 6; k++) {
            p.put("coverimg" + k, k <= 2 ? "c" + id + (char) ('a' + k - 1) + ".jpg" : "");
        }
        p.put(table.equals("grains") ? "orderstatus" : "status", table.equals("grains") ? "0" : "1");
        p.put("publishdate", "2026-12-02 09:00:" + (10 + id));
        TestSupport.server().table(table).add(p);
        return p;
    }
}

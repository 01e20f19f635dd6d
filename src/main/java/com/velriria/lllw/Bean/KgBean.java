/*
 * Holds one option's id, its label kg, and a dianji tick flag that ChanpinSelectAdapter reads to
 * colour the cell and to collect the ticked ids and names.
 */
package com.velriria.lllw.Bean;

/** One selectable option (id and label) with a checked flag. */
public class KgBean {
    private String id;
    private String kg;
    /**
     * A boolean field defaults to false, so a new bean starts unticked.
     */
    private boolean dianji;

    public KgBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public boolean isDianji() {
        return dianji;
    }

    public void setDianji(boolean dianji) {
        this.dianji = dianji;
    }
}

/*
 * Sends one blocking form POST of a phone number and a code type to a fixed URL with the Apache
 * HttpClient, and prints the body of a 200 response. Any exception is only printed, and the
 * client's connections are shut down whether or not the request succeeds.
 */
package com.velriria.lllw.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class httpUrlConTest {
    public void  testHttpUrlCon(){
        String EXTRA_KEY_CODE_TYPE = "codetype";
        String EXTRA_KEY_PHONE_MOBLIE = "phonenumber";
        String CODE_TYPE_FORGET = "0";
        String url = "https://sms.example/api/sendcode";
        // A new DefaultHttpClient is created on each call and never reused.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // 通过HttpPost请求方式，设置发送地址。
            HttpPost httpRequest = new HttpPost(url);
            // 添加POST参数。
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            BasicNameValuePair bs = new BasicNameValuePair(EXTRA_KEY_PHONE_MOBLIE, "10000000000");
            BasicNameValuePair bs2 = new BasicNameValuePair(EXTRA_KEY_CODE_TYPE, CODE_TYPE_FORGET);
            nvps.add(bs);
            nvps.add(bs2);

            //将表单的值放入httpRequest对象
            httpRequest.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
            // 发送POST请求。
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // 判断返回状态是否为200。
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 返回响应消息。
                String retSrc = EntityUtils.toString(httpResponse.getEntity());
                // Non-200 responses are dropped without reading or logging their body.
                System.out.println(retSrc);
                Log.i("sm", retSrc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the connection manager is closed even after an exception.
            httpClient.getConnectionManager().shutdown();
        }
    }
}

/*
 * Turns a parameter map into a JSON request body with a single field, "code". That field holds the
 * map's JSON after UseRSAUtil.encryptByPublicKey, so {"a":1} is sent as {"code":"<encrypted
 * text>"}. toBody calls toBodyString, then serializes the wrapper as application/json;
 * charset=utf-8.
 */
package com.elsatro.client.httpretrofit;

import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UseRSAUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostBody {

    /**
     * Every toBody call reuses this map, clearing it instead of allocating a new one, so it only
     * ever holds the current "code" entry.
     */
    private static HashMap<Object,Object> mappost;
    /**
     * {"code":"String"}
     */
    public static RequestBody toBody(Map<String, Object> map) {
        if (mappost==null){
            mappost=new HashMap<>();
        }else {
            mappost.clear();
        }
        mappost.put("code",toBodyString(map));
        LogUtils.d("请求体=" + JsonUtils.parseBeantojson(mappost));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.parseBeantojson(mappost));
    }

    public static String toBodyString(Map<String, Object> map) {
        String encrypted = null;
        try {
            // If encryption throws, encrypted stays null and "code" is sent as null.
            encrypted = UseRSAUtil.encryptByPublicKey(JsonUtils.parseBeantojson(map));

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("加密数据Str=" + encrypted);
        return encrypted;
    }

}

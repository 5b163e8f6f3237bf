package com.elsatro.client.httpretrofit;

import static org.junit.Assert.assertEquals;

import com.elsatro.client.TestSupport;
import com.elsatro.client.cache.SPutils;
import com.elsatro.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * A call through RetrofitManager carries the stored token and an RSA "code" body the server can read;
 * MyCallback hands a success to onResponse and a server error to onFailure(ErrorBean).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    private void changeNickname(String name) throws Exception {
        result[0] = null;
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", name);
        RetrofitManager.getInstance().userNickname("1001", PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onFailure(ErrorBean e) {
                result[0] = e;
            }

            @Override
            public void onResponse(CallBackBean obj) {
                result[0] = obj;
            }
        });
        TestSupport.waitFor(() -> result[0] != null);
    }

    @Test
    public void callCarriesTokenAndEncryptedBody() throws Exception {
        SPutils.put("userid", "1001");
        SPutils.put("token", "token-1001");
        changeNickname("李四");
        CallBackBean back = (CallBackBean) result[0];
        assertEquals("0", back.getMeta().getCode());
        assertEquals("李四", back.getData());
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        SPutils.put("userid", "1001");
        SPutils.put("token", "not-the-token");
        changeNickname("李四");
        assertEquals("401", ((ErrorBean) result[0]).getMeta().getCode());
    }
}

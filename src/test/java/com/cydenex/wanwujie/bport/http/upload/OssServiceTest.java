package com.cydenex.wanwujie.bport.http.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The OSS uploads of several files (in order) and of image bytes, through the Aliyun SDK to the server. */
public class OssServiceTest extends AppTest {

    private File file(String name, String text) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listAndBytesUploadsAreServedBackByTheirUrls() throws Exception {
        loggedInAs("13800000001");
        JsonObject sts = post("merchant-app/oss/getOssToken", app.getAppPref().getUserTokenV1(), "{}").getAsJsonObject("data");
        OssService oss = new OssService(new OSSClient(app, SystemApi.OSS_ENDPOINT, new OSSStsTokenCredentialProvider(
                sts.get("accessKeyId").getAsString(), sts.get("accessKeySecret").getAsString(),
                sts.get("securityToken").getAsString())), sts.get("bucketName").getAsString());
        Object[] result = new Object[2];
        oss.ossUploadList(Arrays.asList(file("a.jpg", "first").getPath(), file("b.png", "second").getPath()));
        oss.setUploadListListener(new OssService.UploadListListener() {
            @Override
            public void onSuccess(List<String> urls) {
                result[0] = urls;
            }

            @Override
            public void onFailure() {
                result[0] = "failed";
            }
        });
        oss.ossUploadImgByteCode("cover".getBytes(StandardCharsets.UTF_8), new OssService.UploadListener() {
            @Override
            public void onSuccess(String url) {
                result[1] = url;
            }

            @Override
            public void onFailure() {
                result[1] = "failed";
            }
        });
        waitUntil(() -> result[0] != null && result[1] != null);
        List<?> urls = (List<?>) result[0];
        assertTrue(urls.get(0).toString().startsWith(SystemApi.OSS_URL_HTTP) && urls.get(0).toString().endsWith(".jpg"));
        assertEquals("first", read(urls.get(0).toString()));
        assertEquals("second", read(urls.get(1).toString()));
        assertEquals("cover", read(result[1].toString()));
    }
}

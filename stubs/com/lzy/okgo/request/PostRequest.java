// Stand-in for the OkGo HTTP helper's PostRequest: a form, or a multipart form when asked or when a file is sent.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private final List<Object[]> params = new ArrayList<>();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.add(new Object[]{key, value});
        return this;
    }

    public PostRequest params(String key, File file) {
        params.add(new Object[]{key, file});
        multipart = true;
        return this;
    }

    @Override
    RequestBody body() {
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : params) {
                form.add((String) p[0], String.valueOf(p[1]));
            }
            return form.build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                form.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            } else {
                form.addFormDataPart((String) p[0], String.valueOf(p[1]));
            }
        }
        return form.build();
    }
}

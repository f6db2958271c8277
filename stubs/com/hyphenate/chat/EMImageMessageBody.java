// Stand-in for the Hyphenate chat SDK's EMImageMessageBody: an image message's content, a local image file.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final File image;

    public EMImageMessageBody(File image) {
        this.image = image;
    }

    public String getLocalUrl() {
        return image.getAbsolutePath();
    }
}

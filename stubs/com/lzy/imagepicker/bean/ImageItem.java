// Stand-in for the ImagePicker library's ImageItem: a chosen image's path and name.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String name;
}

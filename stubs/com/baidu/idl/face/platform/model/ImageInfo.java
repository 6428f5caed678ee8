// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.model.ImageInfo): one kept face image, Base64 JPEG.
package com.baidu.idl.face.platform.model;

public class ImageInfo {

    private final String base64;
    private final int width;
    private final int height;

    public ImageInfo(String base64, int width, int height) {
        this.base64 = base64;
        this.width = width;
        this.height = height;
    }

}

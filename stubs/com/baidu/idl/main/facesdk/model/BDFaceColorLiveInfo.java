// Stand-in for Baidu's face engine (com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo): the colour seen on a face
// between two flashes, and how clearly.
package com.baidu.idl.main.facesdk.model;

public class BDFaceColorLiveInfo {

    public BDFaceSDKCommon.BDFaceFaceColorLiveType colorLiveType;
    public float score;
}

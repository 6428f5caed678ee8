// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.listener.ISecurityCallback): sees every detection.
package com.baidu.idl.face.platform.listener;

import com.baidu.idl.main.facesdk.FaceInfo;

public interface ISecurityCallback {

    void getFaceInfoForSecurity(FaceInfo[] faceInfos);
}

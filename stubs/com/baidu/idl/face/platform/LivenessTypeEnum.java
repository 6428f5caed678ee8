// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.LivenessTypeEnum): the actions of an action liveness check.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight
}

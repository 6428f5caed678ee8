/* Stand-in for Baidu's face kit exception: a face result that cannot be read. */
package com.baidu.idl.face.api.exception;

public class FaceException extends Exception {
    public FaceException(String message, Throwable cause) {
        super(message, cause);
    }
}

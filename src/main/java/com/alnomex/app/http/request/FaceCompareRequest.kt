/*
 * A typed list of face-compare items that a JSON serializer such as Gson writes as a plain array;
 * each override only forwards to ArrayList.
 */
package com.alnomex.app.http.request

class FaceCompareRequest : ArrayList<FaceCompareRequestItem>() {
    override fun contains(element: FaceCompareRequestItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: FaceCompareRequestItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: FaceCompareRequestItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): FaceCompareRequestItem {
        return super.removeAt(index)
    }

    /**
     * Removes only the first equal item, and data-class equality compares all five fields.
     */
    override fun remove(element: FaceCompareRequestItem): Boolean {
        return super.remove(element)
    }

}

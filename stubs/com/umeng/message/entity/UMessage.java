// Stand-in for UMeng's push kit (com.umeng.message.entity.UMessage): a push message built from its raw JSON;
// the "extra" object becomes the extra map.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class UMessage {
    public final JSONObject raw;
    public Map<String, String> extra;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject extras = raw.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}

/*
 * Merges comma-separated ids into the stored read history on its own thread, keeping each id once.
 */
package br;

import android.content.Context;

import com.wedroid.framework.common.PreferenceStore;

class ReadsRecorder extends Thread {

    private final Context context; 
    private final String ids;

    ReadsRecorder(String ids, Context context) {
        super();
        this.ids = ids;
        this.context = context;
    }

    @Override
    public void run() {
        if (ids == null) {
            return;
        }
        String historyStr = PreferenceStore.getString("liveRead", "reads", context);
        if (historyStr != null) {
            if (historyStr.length() > 500) {
                // Past 500 characters the oldest part is cut at the first ",," at or after index
                // 250, and the +1 keeps the leading comma of the next entry; if there is no such
                // ",", indexOf gives -1 and substring(0) keeps the whole string.
                historyStr = historyStr.substring(historyStr.indexOf(",,", 250) + 1);
            }
        } else {
            historyStr = "";
        }
        String[] newreads = ids.split(",");
        for (String newread : newreads) {
            // Empty pieces, as from "a,,b", are skipped, and wrapping in commas stops "1" from
            // matching inside ",12,".
            if (!"".equals(newread)) {
                newread = "," + newread + ",";
                if (!historyStr.contains(newread)) {
                    historyStr += newread;
                }
            }
        }
        PreferenceStore.putString("liveRead", "reads", historyStr, context);
    }
}

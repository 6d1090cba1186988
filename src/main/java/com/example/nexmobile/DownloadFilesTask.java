/*
 * An AsyncTask that walks the given URLs in the background and publishes progress as a percentage.
 */
package com.example.nexmobile;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.net.URL;

public class DownloadFilesTask extends AsyncTask<URL, Integer, Long> {

	ProgressDialog pdlg;
	
	@Override
	protected Long doInBackground(URL... params) {
        int count = params.length;
        long totalSize = 0;
        for (int i = 0; i < count; i++) {
            // With 4 URLs the values are 0, 25, 50 and 75, because i is divided before its pass
            // completes.
            publishProgress((int) ((i / (float) count) * 100));
          
        }
        return totalSize;
	}

	protected void onProgressUpdate(Integer progress) {
    }

    protected void onPostExecute(Long result) {
    }
	

}

/*
 * Sends one POST request off the main thread: execute gets the URL and the body as its two
 * parameters, and doInBackground opens an HttpURLConnection, writes the body as UTF-8, logs the
 * response code and returns null. MainActivity uses it to report consumed purchases and does not
 * look at any result.
 */
package net.quanono.birtbl;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class CallAPI extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected String doInBackground(String... params) {
        // Needs at least two parameters; this indexing happens before the try, so fewer would
        // throw out of doInBackground.
        String urlString = params[0]; // URL to call
        String data = params[1]; // data to post
        OutputStream out = null;
        HttpURLConnection urlConnection = null;

        try {
            Log.d("acode doinbackground ", urlString);

            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Enabling output makes HttpURLConnection send the body with POST.
            urlConnection.setDoOutput(true);
            // Only the connect phase is limited, to 4000 ms; reading the response has no timeout
            // set here.
            urlConnection.setConnectTimeout(4000);
            urlConnection.connect();
            out = new BufferedOutputStream(urlConnection.getOutputStream());

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(data);
            writer.flush();
            writer.close();
            out.close();

            // Reading the response code waits for the server's reply; the code is only logged,
            // never returned.
            if (urlConnection.getResponseCode()==200) {
                Log.d("urlConnection ","200");
            }
            else
            {
                Log.d("urlConnection ","" + urlConnection.getResponseCode());
            }
            urlConnection.connect();

        } catch (Exception e) {

            // Any failure, such as a bad URL or a timeout, is printed and null is returned; the
            // finally block still disconnects.
            System.out.println(e.getMessage());
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}

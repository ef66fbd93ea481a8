/*
 * Keeps two bank card BIN tables current in app storage. fetchUpdate asks MarketApi for the latest
 * versions and URLs. checkUpdate compares each one with the version held in the "cardbin"
 * preferences and calls download, which marks the version as in progress and starts a
 * DownloadTask. On a background thread the task streams the file into a temp file; loadFromFile
 * and parseStream then split each bank's ";"-joined bins into a list, and saveList writes
 * card.json or card_18.json and records the new version. isCachedFileReady and loadList let other
 * code check for the converted table and read it.
 */
package app.cardbin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.ReBankModel;
import com.torderel.platform.model.UpCardBinModel;

import app.market.MarketApi;
import callback.ApiCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CardBinHelper2 {

    /**
     * Converted tables that loadList reads; download and storeVersionFor also match on these names
     * to choose the version key.
     */
    private static final String CARD_FILE_NAME = "card.json";
    private static final String CARD_18_FILE_NAME = "card_18.json";
    /**
     * Raw server downloads; the task writes here first, and the converted copy goes to the
     * matching name above.
     */
    private static final String TEMP_CARD_FILE_NAME = "temp_card.json";
    private static final String TEMP_CARD_18_FILE_NAME = "temp_card_18.json";
    /**
     * Preference keys for each table's version; they equal the file names, so the name passed
     * through download serves as both file and key.
     */
    private static final String CARD_VER_NAME = "card.json";
    private static final String CARD_18_VER_NAME = "card_18.json";
    /**
     * Default when no version is stored; isCachedFileReady reports ready only once the stored
     * value sorts above it.
     */
    private static final String VERSION_INIT_VALUE = "version1";
    /**
     * Stored by download while a fetch is under way, so isCachedFileReady reports false until
     * saveList records the real version.
     */
    private static final String VERSION_INIT_VALUE0 = "version0";

    private Context context;

    /**
     * Set once by createInstance; volatile so the unlocked check in getInstance sees a fully built
     * object.
     */
    private static volatile CardBinHelper2 instance;
    private final SharedPreferences prefs;


    private CardBinHelper2() {

        context = IApplication.getContext();
        prefs = context.getSharedPreferences("cardbin", Context.MODE_PRIVATE);

    }

    /**
     * Double-checked creation: later calls skip the lock once instance is set.
     */
    public static CardBinHelper2 getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Builds {"bankCode":"…","bankName":"…","binNums":[…]} by hand. Code, name and bins are
     * inserted verbatim, so they must not contain quote or backslash characters if loadList is to
     * read the result back. Example: code "01", name "X", bins ["622","623"] give
     * {"bankCode":"01","bankName":"X","binNums":["622","623"]}.
     */
    private String toJson(CardBinModel data) {

        String bankCode = data.getBankCode();
        String bankName = data.getBankName();

        List<String> listBin = data.getBinNums();
        int binSize = listBin.size();

        StringBuffer binBuffer = new StringBuffer();
        // The loop adds nothing for an empty list, so the brackets come from here and give
        // "binNums":[].
        if (binSize == 0) {
            binBuffer.append("[]");
        }
        for (int k = 0; k < binSize; k++) {
            if (k==0){
                binBuffer.append('[');
            }
            binBuffer.append('"');
            binBuffer.append(listBin.get(k));
            binBuffer.append('"');
            if (k != (binSize - 1)) {
                binBuffer.append(',');
            } else {
                binBuffer.append(']');
            }
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("{\"bankCode\":\"");
        buffer.append(bankCode);
        buffer.append("\",\"bankName\":\"");
        buffer.append(bankName);
        buffer.append("\",\"binNums\":");
        buffer.append(binBuffer.toString());
        buffer.append("}");
        return buffer.toString();

    }

    /**
     * Example: "622;623" gives [622, 623], and "622;" gives [622] because split drops trailing
     * empty parts. Null gives an empty list, but "" gives a list holding one empty string.
     */
    private List<String> splitBins(String bins_) {
        List<String> bins = new ArrayList<>();

        if (bins_ == null) {
            return bins;
        }

        String[] str = bins_.split(";");
        for (int k = 0; k < str.length; k++) {
            bins.add(str[k]);
        }

        return bins;
    }

    /**
     * nameInPrefs is the final name (card.json or card_18.json); parseStream passes it to saveList
     * as the file to write. A missing or unreadable file is only logged.
     */
    private void loadFromFile(String fileName, String nameInPrefs, String value) {
        File filesDir = context.getFilesDir();
        File inputFile = new File(filesDir, fileName);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(inputFile);
            parseStream(inputStream, nameInPrefs, value);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    private void saveList(ArrayList<CardBinModel> list, String fileName, String value) {

        try {
            File filesDir = context.getFilesDir();
            File outputFile = new File(filesDir, fileName);

            // Object serialization is written first, but the stream opened below replaces it.
            ObjectOutputStream writer = new ObjectOutputStream(new FileOutputStream(outputFile));
            writer.writeObject(list);
            writer.close();

            // Opening a new FileOutputStream truncates the file, so only the JSON array remains,
            // one bank per line, in the form loadList reads. An empty list leaves the file empty.
            BufferedWriter writer2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF-8"));
            int length = list.size();
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    writer2.write("[");
                    writer2.newLine();
                }
                String json = toJson(list.get(i));
                writer2.write(json);
                if (i != length - 1) {
                    writer2.write(",");
                    writer2.newLine();
                }
                if (i == length - 1) {
                    writer2.write("]");
                }
                writer2.flush();
            }
            writer2.close();

            Log.d("CardBinHelper", "saveList: " + fileName + ":" + value);
            // Reached only if both writes succeed; an exception skips it and leaves the version
            // that download set.
            storeVersionFor(fileName, value);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }

    }

    /**
     * Maps a final file name to its version key; any other name, such as a temp file, stores
     * nothing.
     */
    private void storeVersionFor(String fileName, String value) {
        if (CARD_FILE_NAME.equals(fileName)) {
            saveVersion(CARD_VER_NAME, value);
        }
        if (CARD_18_FILE_NAME.equals(fileName)) {
            saveVersion(CARD_18_VER_NAME, value);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Length is compared first so numeric suffixes order correctly: "version10" against "version9"
     * gives 9 − 8 = 1, newer. Only equal lengths fall back to case-insensitive text order, where
     * "version2" beats "version1".
     */
    private static int compareVersions(String a, String b) {
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        return a.compareToIgnoreCase(b);
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new CardBinHelper2();
        }
    }

    /**
     * The fileName parameter receives the final file name, not the temp file being read. Any read,
     * parse or write error is logged and nothing is saved, so the version key keeps the value
     * download set.
     */
    private void parseStream(InputStream inputStream, String fileName, String value) {
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer sb = new StringBuffer("");
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }

            str = sb.toString();
            // Lines are joined without breaks and every space is removed, including any inside
            // bank names.
            str = str.replace(" ", "");

            Gson gson = new Gson();
            ArrayList<ReBankModel> resList = gson.fromJson(str, new TypeToken<ArrayList<ReBankModel>>() {
            }.getType());

            Log.d("CardBinHelper", "translationCardBin: " + resList.size());


            ArrayList<CardBinModel> data = new ArrayList<>();
            for (int k = 0; k < resList.size(); k++) {
                ReBankModel item = resList.get(k);

                CardBinModel binModel = new CardBinModel();
                binModel.setBankName(item.getBankName());
                binModel.setBankCode(item.getBankCode());

                // Each server entry holds its bins as one ";"-joined string.
                List<String> bins = splitBins(item.getBinNum());
                binModel.setBinNums(bins);

                data.add(binModel);
                Log.d("CardBinHelper", "read1: " + item.toString());

            }

            Log.d("CardBinHelper", "read1: " + fileName + ":" + value);


            reader.close();


            // Builds the same JSON that saveList writes, used here only for the log line.
            StringBuffer buffer = new StringBuffer();
            int length = data.size();
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    buffer.append('[');
                }
                String json = toJson(data.get(i));
                buffer.append(json);
                if (i != data.size() - 1) {
                    buffer.append(',');
                }
                if (i == (data.size() - 1)) {
                    buffer.append(']');
                }
            }

            Log.d("CardBinHelper", "read1: " + buffer.toString());


            saveList(data, fileName, value);

        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * Each table is checked and downloaded on its own, so one may update while the other stays
     * current.
     */
    private void checkUpdate(UpCardBinModel item) {

        CardBinHelper2 mCardBinHelper = CardBinHelper2.getInstance();

        String cardBinVer = item.getCardBinVer();
        String cardBinUrl = item.getCardBinUrl();

        if (mCardBinHelper.isNewerCardVersion(cardBinVer)) {
            // Downloads into the temp file; CARD_FILE_NAME says where the converted copy and its
            // version go.
            download(cardBinUrl, TEMP_CARD_FILE_NAME, CARD_FILE_NAME, cardBinVer);
        }
        String regCardBinVer = item.getRegCardBinVer();
        String regCardBinUrl = item.getRegCardBinUrl();
        if (mCardBinHelper.isNewer18Version(regCardBinVer)) {
            download(regCardBinUrl, TEMP_CARD_18_FILE_NAME, CARD_18_FILE_NAME, regCardBinVer);
        }
    }

    /**
     * A null server version is never newer; with nothing stored, the value is compared with
     * "version1".
     */
    public boolean isNewer18Version(String value) {
        if (value == null) {
            return false;
        }

        String storedValue = prefs.getString(CARD_18_VER_NAME, VERSION_INIT_VALUE);
        boolean flag = (compareVersions(value, storedValue) > 0);
        return flag;
    }

    /**
     * Both conditions must hold: a stored version above "version1" and the file present. Plain
     * text order is used here, so while a download has "version0" stored this returns false.
     */
    public boolean isCachedFileReady(String fileName, String storagePrefsName) {

        if (TextUtils.isEmpty(storagePrefsName)) {
            return false;
        }

        String storedValue = prefs.getString(storagePrefsName, VERSION_INIT_VALUE);
        boolean flag = (storedValue.compareToIgnoreCase(VERSION_INIT_VALUE) > 0);
        if (flag == false) {
            return false;
        }
        return fileExists(fileName);
    }

    public boolean isNewerCardVersion(String value) {
        if (value == null) {
            return false;
        }
        String storedValue = prefs.getString(CARD_VER_NAME, VERSION_INIT_VALUE);
        boolean flag = (compareVersions(value, storedValue) > 0);
        return flag;
    }

    /**
     * Clears the version for the target table before the task runs. If the download or parse
     * fails, the version stays "version0", so a later server version such as "version2" counts as
     * newer and is fetched again.
     */
    public void download(String urlString, String fileName, String storagePrefsName, String value) {

        DownloadTask task = new DownloadTask();

        if (CARD_FILE_NAME.equals(storagePrefsName)) {
            saveVersion(CARD_VER_NAME, VERSION_INIT_VALUE0);
        }
        if (CARD_18_FILE_NAME.equals(storagePrefsName)) {
            saveVersion(CARD_18_VER_NAME, VERSION_INIT_VALUE0);
        }
        // The order url, temp file, final name, version must match how doInBackground reads
        // params[0..3].
        task.execute(urlString, fileName, storagePrefsName, value);

    }

    public boolean fileExists(String fileName) {
        File filesDir = context.getFilesDir();
        File outputFile = new File(filesDir, fileName);
        return outputFile.exists();
    }

    /**
     * Reads the file whole, strips spaces and lets Gson fill the list. Returns null on any
     * exception, such as a missing file.
     */
    public List<CardBinModel> loadList(String fileName) {
        FileInputStream inputStream = null;
        try {

            File filesDir = context.getFilesDir();
            File inputFile = new File(filesDir, fileName);
            inputStream = new FileInputStream(inputFile);

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuffer sb = new StringBuffer("");
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }

            str = sb.toString();
            str = str.replace(" ", "");

            Gson gson = new Gson();
            ArrayList<CardBinModel> data = gson.fromJson(str, new TypeToken<ArrayList<CardBinModel>>() {
            }.getType());

            return data;

        } catch (Exception e) {
            Log.e("Exception", "error", e);
        } finally {
            closeQuietly(inputStream);
        }
        return null;
    }

    public void fetchUpdate() {

        MarketApi.getInstance().queryUpCardBin(new ApiCallback<UpCardBinModel>() {
            @Override
            public void onSuccess(UpCardBinModel response) {
                if (response == null) {
                    return;
                }
                checkUpdate(response);
            }

            // Failures and errors are ignored; stored versions and files stay as they are until
            // the next fetchUpdate.
            @Override
            public void onFailure(String respCode, String alternateCode) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });

    }

    /**
     * An empty value writes nothing, so the previous version stays stored.
     */
    public void saveVersion(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        if (TextUtils.isEmpty(value)) {
            return;
        }

        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Four String params; the result is always null and progress values are not shown anywhere.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private String fileName;

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                URL url = new URL(params[0]);
                fileName = params[1];
                String storagePrefsName = params[2];
                String value = params[3];
                final int bufferSize = 1024;
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                File filesDir = context.getFilesDir();
                File outputFile = new File(filesDir, fileName);
                // Creating the stream creates or truncates the temp file before the response code
                // is checked.
                outputStream = new FileOutputStream(outputFile);
                if (outputFile.exists() == false) {
                    Log.d("CardBinHelper", "doInBackground: 文件不存在");
                    outputFile.createNewFile();
                } else {
                    Log.d("CardBinHelper", "doInBackground: 文件存在");
                }
                int totalRead = 0;
                byte[] buffer = new byte[bufferSize];
                connection.connect();
                int code = connection.getResponseCode();
                // An error status returns without parsing, so the truncated temp file and the
                // "version0" marker remain.
                if (code >= 400) {
                    return null;
                }
                if (inputStream != null) {
                    // getContentLength returns -1 when the server sends no length; it is only
                    // passed on to progress.
                    long fileSize = connection.getContentLength();
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                        totalRead += count;
                        publishProgress(totalRead, (int) fileSize);
                    }
                    outputStream.flush();
                    connection.disconnect();
                    inputStream.close();
                    outputStream.close();
                    // Parsing starts only after the streams are closed, so the whole file is on
                    // disk; it still runs on this background thread.
                    loadFromFile(fileName, storagePrefsName, value);
                }

            } catch (Exception e) {
                Log.d("CardBinHelper", "doInBackground: 异常了");
                Log.e("Exception", "error", e);
            } finally {
                // Runs on every path, including the early return, and closeQuietly skips streams
                // that were never opened.
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            // Only logs; the result is always null.
            Log.d("CardBinHelper", "doInBackground: ok了");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }
}

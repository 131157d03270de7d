/*
 * Keeps process-wide static lists and parallel per-category arrays for the remote categories, and
 * loads their data as JSON. getCompanyList maps a category position to a bundled asset file and
 * fills the shared listItem from its "data" array. getJSONStringFromFile and its two wrappers read
 * a named file from external storage first and fall back to the asset with the same relative path.
 * lst lists a folder from both sources with underscores shown as spaces, the reverse of the
 * renaming the file readers apply. The Pronto helpers turn a hex IR code into a comma-separated
 * frequency-and-durations string.
 */
package valtavan.bks.universalremotecontrol.RemoteUtility;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import valtavan.bks.universalremotecontrol.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared static state for remote categories. The arrays below are parallel and indexed by the same
 * position 0 to 6 that getCompanyList switches on, so keep their order and length in step.
 */
public class VALTAVAN_RemoteConstValue {

    public static int selectTYPE;

    private static final String TAG = "msg";

    public static List<String> listCat = new ArrayList();

    public static List<String> listItem = new ArrayList();

    public static List<VALTAVAN_RemoteFavModel> listSavedAddress = new ArrayList<>();

    public static List<String> getListCat() {

        // Rebuilds the list on every call, so the returned list holds the seven category names in
        // index order.
        setListCat();

        return listCat;
    }
    public static void setListCat() {
        // Clearing empties the list object the field held before, so a caller still holding an
        // earlier result sees it emptied; the field then points to a fresh list.
        listCat.clear();



        ArrayList arrayList = new ArrayList();
        String numbersArray[] = {"Ac", "Tv", "Cable", "DVD", "Dslr", "Projector", "Audio"};

        for (int i = 0; i < numbersArray.length; i++) {
            arrayList.add(numbersArray[i]);
        }

        listCat = arrayList;
    }

    public static int[] listoffolderImage = new int[]{R.drawable.ac_tab_logo, R.drawable.tv_logo, R.drawable.setbox_logo, R.drawable.dvd_logo, R.drawable.dslr_logo, R.drawable.projector_logo, R.drawable.audio_player_logo};


    public static String[] categoryNames = {"AC", "TV", "Set-Top Box", "DVD Player", "Camera", "Projector", "Audio"};

    public static String[] fileType = {"font", "objects", "sounds", "customs", "controls", "proj", "animation"};
    public static String[] folderName = new String[]{"Ac", "Tv", "Cable", "DVD", "Dslr", "Projector", "Audio"};

    /**
     * Positions outside 0 to 6 keep the default "tv.json". The returned list is the shared
     * listItem itself, cleared at the start, so a later call replaces what an earlier caller
     * received. The asset must be a JSON object whose "data" array holds the company names as
     * strings.
     */
    public static List<String> getCompanyList(int position, Context context) throws JSONException, IOException {
        listItem.clear();
        String str = "tv.json";
        switch (position) {
            case 0:
                str = "NewACRemote.json";
                break;
            case 1:
                str = "tv.json";
                break;
            case 2:
                str = "STBRemote.json";
                break;
            case 3:
                str = "DVDRemote.json";
                break;
            case 4:
                str = "CameraRemote.json";
                break;
            case 5:
                str = "ProjectRemote.json";
                break;
            case 6:
                str = "AVRemote.json";
                break;
        }
        JSONObject obj = new JSONObject(AssetJSONFile(str, context));

        JSONArray array = obj.getJSONArray("data");

        for (int i = 0; i < array.length(); i++) {
            Log.d(TAG, "" + array.getString(i));
            listItem.add(array.getString(i));
        }

        return listItem;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, decoding the bytes as
     * UTF-8. Read failures are caught and printed, so the method returns null instead of throwing
     * despite its throws clause.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        String json = null;

        try {

            InputStream is = context.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();

        }
        return json;

    }


    public static JSONObject getJSONObjectFromFile(Context context, String name, String folder) {
        try {
            // A file that can't be read gives null, and so does this.
            String json = getJSONStringFromFile(context, name, folder);
            if (json != null) return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONArray getJSONArrayFromFile(Context context, String name, String folder) {
        try {
            // A file that can't be read gives null, and so does this.
            String json = getJSONStringFromFile(context, name, folder);
            if (json != null) return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getJSONStringFromFile(Context context, String name, String folder) {
        String JSON;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // No separator is added between folder and name, so folder must end with "/". For
            // example, folder "Tv/" and name "Sony 1" give "<storage>/Tv/Sony_1", or else the
            // asset "Tv/Sony_1".
            File fileJSON = new File(path + "/" + folder + name.replace(" ", "_"));

            InputStream stream = null;
            // A file on external storage takes precedence over the bundled asset at the same
            // relative path.
            if (fileJSON.exists())
                stream = new FileInputStream(fileJSON);
            else
                stream = context.getAssets().open(folder + name.replace(" ", "_"));

            BufferedReader r = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            // Lines are joined without newlines, which leaves JSON content intact.
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            stream.close();

            JSON = total.toString();
        } catch (Exception ex) {
            // Any failure, including a missing asset, is logged and gives null.
            showMsgBox("Error reading file", "Error reading file, check JSON format\n" + name);
            ex.printStackTrace();
            return null;
        }

        return JSON;
    }

    /**
     * Only writes an error log entry, using the title as the log tag; nothing is shown to the
     * user.
     */
    public static void showMsgBox(String title, String msg) {
        Log.e(title, msg);
    }
    /**
     * Returns asset entries first, then external-storage entries, so a name present in both
     * appears twice. Unlike getJSONStringFromFile, a "/" is inserted after the storage root here.
     * Returns null if any step throws.
     */
    public static ArrayList<String> lst(Context context, String actualStoragePath) {
        ArrayList<String> all = new ArrayList<String>();
        try {
            String[] list = context.getAssets().list(actualStoragePath);
            for (String string : list) {
                all.add(string.replace("_", " "));
            }

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File directory = new File(path + "/" + actualStoragePath);
            if (directory.exists()) {
                list = directory.list();
                if (list != null)
                    for (String string : list) {
                        all.add(string.replace("_", " "));
                    }
            }
            return all;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // Converts a Pronto hex code into "frequency,burst,burst,..." skipping the four preamble words.
    public static String convertProntoHexStringToIntString(String pronto) {
        // Words must be separated by single spaces. Word 1 gives the frequency, and words 0, 2 and
        // 3 are not used. For example, "0000 006D 0022 0002 0156 00AB" gives "38028,342,171,",
        // with a trailing comma after the last value.
        String[] array = pronto.split(" ");
        StringBuilder build = new StringBuilder();
        build.append(getFrequency(array[1]) + ",");
        for (int n = 4; n < array.length; n++) {
            build.append(Integer.parseInt(array[n], 16) + ",");
        }

        return build.toString();
    }

    public static String getFrequency(String hexa) {
        int frequencyDecimal = Integer.parseInt(hexa, 16);
        // For 006D (109), 1000000 / (109 × 0.241246) ≈ 38028.9, which the cast truncates to 38028.
        // A zero word divides by 0.0 and gives Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        double freqMicro = 1000000 / (frequencyDecimal * 0.241246);
        return String.valueOf((int) freqMicro);
    }
}

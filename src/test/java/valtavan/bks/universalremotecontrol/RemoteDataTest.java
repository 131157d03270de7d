/*
 * Robolectric tests for the static readers of VALTAVAN_RemoteConstValue on the bundled assets.
 * They cover the per-category company lists, the per-company code files read as a string, an array
 * or an object, a file in external storage taking precedence over the asset, null for a missing
 * file, and Pronto hex conversion.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;

/** The company lists, the remote code files and the readers and converter under them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyListedCompanyHasItsFileAndEveryRemoteItsNameAndPower() throws Exception {
        // Every index of folderName is one category. In this data each category lists exactly two
        // companies.
        for (int category = 0; category < VALTAVAN_RemoteConstValue.folderName.length; category++) {
            List<String> companies = VALTAVAN_RemoteConstValue.getCompanyList(category, context);
            assertEquals(2, companies.size());
            for (String company : companies) {
                // The readers take the company name and the folder name with a trailing "/".
                JSONArray remotes = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(context, company, VALTAVAN_RemoteConstValue.folderName[category] + "/");
                assertNotNull(company, remotes);
                assertTrue(company, remotes.length() >= 2);
                for (int i = 0; i < remotes.length(); i++) {
                    // Element i of the array is an object whose only key is i as a string, for
                    // example [{"0":{…}},{"1":{…}}]. Every remote must carry id and Power On.
                    JSONObject remote = remotes.getJSONObject(i).getJSONObject(String.valueOf(i));
                    assertTrue(company + " " + i, remote.has("id") && remote.has("Power On"));
                }
            }
        }
    }

    @Test
    public void eachCompanyListHoldsOnlyItsOwnCategory() throws Exception {
        // Index 1 is the TV list and index 0 the AC list, which must not mix companies.
        List<String> tv = VALTAVAN_RemoteConstValue.getCompanyList(1, context);
        assertEquals(2, tv.size());
        List<String> ac = VALTAVAN_RemoteConstValue.getCompanyList(0, context);
        assertEquals(2, ac.size());
        assertTrue(ac.contains("Polar Breeze") && !ac.contains("Lumora"));
    }

    @Test
    public void prontoBecomesFrequencyAndBursts() {
        // 006D (109) becomes 38028 Hz, and the burst words 0156, 00AB, 0015, 0040 become 342, 171,
        // 21 and 64. The four header words are dropped, and a comma follows every value.
        assertEquals("38028,342,171,21,64,", VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString("0000 006D 0000 0002 0156 00AB 0015 0040"));
    }

    @Test
    public void readersTakeTheAssetUnlessExternalStorageHasTheFile() throws Exception {
        String asset = VALTAVAN_RemoteConstValue.getJSONStringFromFile(context, "Pixel Vue", "Tv/");
        assertTrue(asset.startsWith("["));
        // tv.json read with an empty folder gives an object whose data array starts with Lumora.
        assertEquals("Lumora", VALTAVAN_RemoteConstValue.getJSONObjectFromFile(context, "tv.json", "").getJSONArray("data").getString(0));

        // The space in "Pixel Vue" becomes an underscore in the external path. Once that file
        // exists, the array reader must return it instead of the asset.
        File external = new File(Environment.getExternalStorageDirectory(), "Tv/Pixel_Vue");
        external.getParentFile().mkdirs();
        Files.write(external.toPath(), "[{\"0\": {\"id\": \"mine\",\n\"Power On\": \"38000,1,1\"}}]".getBytes(StandardCharsets.UTF_8));
        JSONArray mine = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(context, "Pixel Vue", "Tv/");
        assertEquals("mine", mine.getJSONObject(0).getJSONObject("0").getString("id"));
    }

    @Test
    public void missingFileReadsAsNull() {
        // A missing file gives null from all three readers rather than an exception.
        assertNull(VALTAVAN_RemoteConstValue.getJSONStringFromFile(context, "No Such Company", "Tv/"));
        assertNull(VALTAVAN_RemoteConstValue.getJSONArrayFromFile(context, "No Such Company", "Tv/"));
        assertNull(VALTAVAN_RemoteConstValue.getJSONObjectFromFile(context, "no-such.json", ""));
    }
}

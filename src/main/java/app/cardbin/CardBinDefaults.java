/*
 * Supplies a built-in list of CardBinModel entries and stores any serializable object in
 * SharedPreferences. Objects are written with Java serialization and kept as a Base64 string under
 * a key; readObject reverses those steps, so saveObject and readObject must use the same prefs
 * name and key.
 */
package app.cardbin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.torderel.platform.model.CardBinModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 内置卡bin(未下载 card_18.json 时使用)及对象缓存
 */
public class CardBinDefaults {

    /**
     * Each row holds a bank code, a bank name, then one or more card bin prefixes; rows differ in
     * length.
     */
    private static final String[][] DEFAULT_BINS = {
            {"102", "工商银行", "622202", "622208", "621226", "621225"},
            {"103", "农业银行", "622848", "622845", "622827", "621282"},
            {"104", "中国银行", "621661", "621785", "601382", "621786"},
            {"105", "建设银行", "621700", "622700", "436742", "622280"},
            {"301", "交通银行", "622260", "622262", "621069"},
            {"308", "招商银行", "622588", "622575", "621286", "621483"},
    };

    public static List<CardBinModel> getDefaultBins() {
        List<CardBinModel> bins = new ArrayList<>();
        for (String[] row : DEFAULT_BINS) {
            CardBinModel model = new CardBinModel();
            model.setBankCode(row[0]);
            model.setBankName(row[1]);
            // subList is a view of the row, so it is copied into a new ArrayList that the model
            // owns.
            model.setBinNums(new ArrayList<>(Arrays.asList(row).subList(2, row.length)));
            bins.add(model);
        }
        return bins;
    }

    /**
     * 序列化 object 存入名为 prefs 的 SharedPreferences 的 key 下
     */
    public static void saveObject(Context context, Object object, String prefs, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The object and everything it references must be Serializable; otherwise the write
            // throws, the exception is logged and nothing is stored.
            out.writeObject(object);
            out.close();
            SharedPreferences sp = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
            // NO_WRAP keeps the text on one line and must match the flag used when decoding; apply
            // writes in the background.
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * 无缓存或读取失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T readObject(Context context, String prefs, String key) {
        String text = context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The cast is unchecked: a stored object of another type fails with
                // ClassCastException where the caller uses it.
                return (T) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
            return null;
        }
    }
}

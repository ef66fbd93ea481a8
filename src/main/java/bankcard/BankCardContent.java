/*
 * Holds one bank-card recognition result. The constructor fills the text fields from the result's
 * JSON, copies the whole-image pixel data and size, and reads the card image plus an optional
 * card-number rectangle. getBitmap lazily turns the BGR pixels into a cached Bitmap.
 * generateContentJson builds the upload payload, encrypting the text fields as one JSON string and
 * attaching the image when a bitmap can be made. parseResultJson is public, so BankCardScanner
 * refills the same object from a decrypted reply.
 */
package bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.JsonReader;

import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.common.property.PropertyImage;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.CryptoUtils;

/**
 * 银行卡信息
 */
public final class BankCardContent extends AbstractContentType {

  /**
   * 持卡人姓名
   */
  public String cardName;
  /**
   * 卡类型
   */
  public String cardType;
  /**
   * 卡号
   */
  public String cardNumber;
  /**
   * 银行标识码
   */
  public String bankIdNumber;
  /**
   * 银行名称
   */
  public String bankName;

  /**
   * Raw whole-image pixels in BGR order, as handed to ImageUtil.bgrToBitmap; imageBitmap caches
   * the converted form.
   */
  public byte[] imageColors;
  public Bitmap imageBitmap;
  /**
   * 卡片图像
   */
  public byte[] cardImageColors;
  public Bitmap cardImageBitmap;
  public int imageWidth;
  public int imageHeight;
  public int cardImageWidth;
  public int cardImageHeight;

  /**
   * Position of the card number from the card image's rect JSON; stays null when that JSON is
   * empty or has no card_number key.
   */
  public Rect cardRect;

  /**
   * An IOException from malformed JSON is rethrown as an unchecked IllegalArgumentException. Empty
   * result JSON leaves every text field null, while the image data is still copied.
   */
  public BankCardContent(Result result, ImageResult image, ImageResult cardImage) {
    try {
      if (!TextUtils.isEmpty(result.getJsonData())) {
        parseResultJson(result.getJsonData());
      }

      imageColors = image.getImageColors();
      imageWidth = image.getImageWidth();
      imageHeight = image.getImageHeight();
      readCardImage(cardImage);
    } catch (IOException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * A successful conversion is cached and reused. Missing pixels, a zero or negative size, or a
   * conversion exception give null, and the next call tries again.
   */
  public Bitmap getBitmap() {
    if (imageBitmap != null) {
      return imageBitmap;
    }
    if (imageColors != null && imageWidth > 0 && imageHeight > 0) {
      try {
        imageBitmap = ImageUtil.bgrToBitmap(imageColors, imageWidth, imageHeight);
        return imageBitmap;
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Reads a JSON array of exactly four integers in Rect constructor order: left, top, right,
   * bottom. For example, [10, 20, 110, 60] gives a rectangle 100 wide and 40 high. Any other count
   * throws IllegalArgumentException.
   */
  public final Rect readRect(JsonReader reader) throws IOException {
    List<Integer> rectVal = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      rectVal.add(reader.nextInt());
    }
    reader.endArray();
    if (rectVal.size() != 4) {
      throw new IllegalArgumentException("Invalidated JSON Array!");
    }
    return new Rect(rectVal.get(0), rectVal.get(1), rectVal.get(2), rectVal.get(3));
  }

  /**
   * Pixel data and size are copied even when there is no rect JSON. Only the card_number key is
   * read, and other keys are skipped whatever their type.
   */
  public final void readCardImage(ImageResult cardImage) throws IOException {
    cardImageColors = cardImage.getImageColors();
    cardImageWidth = cardImage.getImageWidth();
    cardImageHeight = cardImage.getImageHeight();

    if (TextUtils.isEmpty(cardImage.getJsonRect())) {
      return;
    }

    JsonReader reader = new JsonReader(new StringReader(cardImage.getJsonRect()));
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        switch (name) {
          case "card_number":
            cardRect = readRect(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
    } finally {
      reader.close();
    }
  }

  /**
   * Fills only the five known text fields; skipValue passes over unknown keys even when their
   * values are nested. A repeated key overwrites the earlier value, and a field absent from the
   * JSON keeps what it held before.
   */
  public void parseResultJson(String json) throws IOException {
    JsonReader reader = new JsonReader(new StringReader(json));
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        switch (name) {
          case "card_name":
            cardName = reader.nextString();
            break;
          case "card_type":
            cardType = reader.nextString();
            break;
          case "card_number":
            cardNumber = reader.nextString();
            break;
          case "bank_identification_number":
            bankIdNumber = reader.nextString();
            break;
          case "bank_name":
            bankName = reader.nextString();
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
    } finally {
      reader.close();
    }
  }

  /**
   * Starts from the base class's common JSON and adds duration, result count and SDK version. A
   * JSONException is swallowed, and the partly filled object is still returned.
   */
  @Override
  public JSONObject generateContentJson(Context context, String apiKey, String apiSecret, String folder, String dataId,
                                        String module, long timeConsume, int count, String sdkVersion) {
    JSONObject json = super.generateCommonContentJson();
    try {
      json.put("duration", timeConsume);
      json.put("result", count);
      json.put("sdk_ver", sdkVersion);

      JSONObject contentJson = new JSONObject();
      // Null or empty fields are left out rather than sent as empty strings.
      if (!TextUtils.isEmpty(cardName)) {
        contentJson.put("card_name", cardName);
      }
      if (!TextUtils.isEmpty(cardType)) {
        contentJson.put("card_type", cardType);
      }
      if (!TextUtils.isEmpty(cardNumber)) {
        contentJson.put("card_number", cardNumber);
      }
      if (!TextUtils.isEmpty(bankIdNumber)) {
        contentJson.put("bank_identification_number", bankIdNumber);
      }
      if (!TextUtils.isEmpty(bankName)) {
        contentJson.put("bank_name", bankName);
      }
      try {
        // The key is the first half of the API secret by integer division: a 32-character secret
        // gives its first 16 characters, and a 33-character one also gives 16. Any failure,
        // including a null secret, is printed, and the payload then simply lacks encrypted_json.
        String secretKey = apiSecret.substring(0, apiSecret.length() / 2);
        String jsonStr = CryptoUtils.encrypt(apiKey, secretKey, contentJson.toString());
        json.put("encrypted_json", jsonStr);
      } catch (Exception e) {
        e.printStackTrace();
      }

      // getBitmap caches its result, so the second call returns the same Bitmap. The image is
      // added only when conversion succeeded.
      if (getBitmap() != null) {
        json.put("image", PropertyImage.encodeBitmap(context, folder, dataId, module, null,
            getBitmap(), 30, false));
      }
    } catch (JSONException ignored) {
    }
    return json;
  }
}

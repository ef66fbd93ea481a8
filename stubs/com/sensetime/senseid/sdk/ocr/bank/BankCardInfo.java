// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.bank.BankCardInfo (vendor AAR,
// not served): a recognised bank card, read from the scanner's content.
package com.sensetime.senseid.sdk.ocr.bank;

import android.graphics.Bitmap;

import bankcard.BankCardContent;

public class BankCardInfo {
    private final String cardNumber;
    private final String bankName;
    private final String bankId;
    private final String cardName;
    private final String cardType;
    private final Bitmap resultImage;

    public BankCardInfo(BankCardContent content) {
        cardNumber = content.cardNumber;
        bankName = content.bankName;
        bankId = content.bankIdNumber;
        cardName = content.cardName;
        cardType = content.cardType;
        resultImage = content.getBitmap();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * The whole card image; null when there is none.
     */
    public Bitmap getResultImage() {
        return resultImage;
    }
}

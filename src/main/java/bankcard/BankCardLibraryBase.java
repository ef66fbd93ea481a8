/*
 * Returns fixed constants from the a(), b() and c() overrides; b() lists the same five result keys
 * that BankCardContent parses.
 */
package bankcard;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;

public abstract class BankCardLibraryBase extends AbstractOcrLibrary {
    @Override
    public int a() {
        return 103;
    }

    @Override
    public String[] b() {
        return new String[]{"card_number", "bank_name", "bank_identification_number", "card_name", "card_type"};
    }

    @Override
    public int c() {
        return 100;
    }
}

package app.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.wallet.tasks.AppendHelper;
import app.wallet.tasks.BaseUrlBuilder;
import model.DateValue;

public class AppUtilsTest {

    /** The tasks build every endpoint as base URL + "/api/v1/organizations/" + org + path. */
    @Test
    public void taskUrlsUseHttpWithAPortAndHttpsWithout() {
        assertEquals("http://127.0.0.1:8080/api/v1/organizations/acme/brandingInfo",
                AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl("http://127.0.0.1", "8080",
                        new StringBuilder(), "/api/v1/organizations/"), "acme", "/brandingInfo"));
        assertEquals("http://wallet.example:8443", AppUtils.buildUrl("wallet.example", "8443"));
        assertEquals("https://wallet.example", AppUtils.buildUrl("wallet.example", "null"));
        assertEquals("https://wallet.example", AppUtils.buildUrl("https://wallet.example", " "));
    }

    /** MRZ dates (YYMMDD): birth years above 21 are 19xx, the rest and all expiry years 20xx, always four digits. */
    @Test
    public void mrzDatesBecomeDayMonthFourDigitYear() {
        assertEquals("12/08/1974", AppUtils.formatDate(new DateValue("740812"), false));
        assertEquals("01/11/2005", AppUtils.formatDate(new DateValue("051101"), false));
        assertEquals("30/09/2031", AppUtils.formatDate(new DateValue("310930"), true));
    }

    /** A secret that is not Base32 gives no code (the RFC 6238 codes: TokenAndDocumentJobsTest). */
    @Test
    public void totpOfABadSecretIsEmpty() {
        assertEquals("", AppUtils.generateTotp(1L, "not base32!", "SHA1", 6));
    }
}

package app.wallet.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NfcAuthTaskTest {

    @Test
    public void passportReadWithoutChipAnswersWithItsErrorCode() throws Exception {
        // an IsoDep tag whose chip answers nothing
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CompletableFuture<ResponseModel> answer = new CompletableFuture<>();
        new NfcAuthTask("L898902C3", "740812", "120415", answer::complete, tag, activity).run();
        ResponseModel response = answer.get(30, TimeUnit.SECONDS);
        assertEquals(301, response.getStatusCode());
        assertEquals("", response.getUserID());
    }
}

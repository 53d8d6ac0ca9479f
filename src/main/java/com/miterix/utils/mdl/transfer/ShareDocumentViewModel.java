/*
 * Front for the sharing screen: each call is passed to the TransferManager singleton. Results
 * reach the caller either as an ApiCallback ResponseModel or through the status LiveData. Most
 * progress is reported as status changes, so the callbacks here fire only when an engagement fails
 * to start and when the QR text is asked for. Building this view model swaps a new status LiveData
 * into the manager, so observers of an earlier view model stop receiving changes.
 */
package com.miterix.utils.mdl.transfer;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.OriginInfoWebsite;
import com.miterix.utils.mdl.model.ClientKeys;
import com.miterix.utils.mdl.util.TransferStatus;

import java.util.List;

/** Starts and stops the holder's presentations and shows their status and QR code. */
public class ShareDocumentViewModel {
    private final TransferManager transferManager;
    private final LiveData<TransferStatus> transferStatus;
    private final MutableLiveData<String> message = new MutableLiveData<>();

    public ShareDocumentViewModel(Application application) {
        transferManager = TransferManager.Companion.getInstance(application);
        transferStatus = transferManager.newTransferStatus();
    }

    public LiveData<TransferStatus> getTransferStatus() {
        return transferStatus;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    /** Starts a QR engagement; 102 when it cannot be made. */
    public void triggerQrEngagement(ApiCallback callback) {
        // On success the callback gets nothing; QR_ENGAGEMENT_READY on the status LiveData signals
        // that the engagement is ready.
        try {
            transferManager.startQrEngagement();
        } catch (RuntimeException e) {
            ResponseModel responseModel = new ResponseModel();
            responseModel.setStatusCode(102);
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            responseModel.setData(String.valueOf(e.getMessage()));
            callback.onComplete(responseModel);
        }
    }

    /** 200 with the QR code text of the current engagement as data. */
    public void showQrCode(ApiCallback callback) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatusCode(200);
        // Data is null when no engagement is running, for example before triggerQrEngagement or
        // after cancelPresentation; the status code is still 200.
        responseModel.setData(transferManager.getDeviceEngagementQrCode());
        callback.onComplete(responseModel);
    }

    public void cancelPresentation() {
        transferManager.stopPresentation();
    }

    public void startPresentationDefinition(String mdocUri, String responseUri, String clientId, String nonce,
                                            List<String> elementNames, ClientKeys clientKeys) {
        transferManager.startPresentationDefinition(mdocUri, responseUri, clientId, nonce, elementNames, clientKeys);
    }

    /**
     * There is no try here, so an IllegalArgumentException for a URI without a usable connection
     * method reaches the caller.
     */
    public void startPresentationReverseEngagement(String mdocUri, List<OriginInfoWebsite> originInfos) {
        transferManager.startPresentationReverseEngagement(mdocUri, originInfos);
    }
}

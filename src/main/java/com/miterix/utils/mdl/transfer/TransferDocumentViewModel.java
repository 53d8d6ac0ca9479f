/*
 * Reads the reader's pending request from the Communication singleton and flattens it for the
 * consent code.
 */
package com.miterix.utils.mdl.transfer;

import android.app.Application;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRequestParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The reader's pending request, as documents and their requested elements. */
public class TransferDocumentViewModel {
    private final Communication communication;

    public TransferDocumentViewModel(Application application) {
        communication = Communication.Companion.getInstance(application);
    }

    public Collection<DeviceRequestParser.DocumentRequest> getRequestedDocuments() {
        DeviceRequestParser.DeviceRequest request = communication.getDeviceRequest();
        // An empty list stands for "no pending request", so callers can iterate without a null
        // check.
        return request == null ? Collections.emptyList() : request.getDocumentRequests();
    }

    /**
     * Flattens namespaces and their entry names in the parser's order and keeps duplicates. For
     * example, a namespace with family_name and portrait yields two elements that share that
     * namespace.
     */
    public List<RequestedElement> requestedElementsFrom(DeviceRequestParser.DocumentRequest documentRequest) {
        List<RequestedElement> elements = new ArrayList<>();
        for (String namespace : documentRequest.getNamespaces()) {
            for (String name : documentRequest.getEntryNames(namespace)) {
                elements.add(new RequestedElement(namespace, name));
            }
        }
        return elements;
    }
}

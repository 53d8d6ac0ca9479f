/*
 * Gson-mapped presentation definition: the JSON id fills presentationDefinitionID, and
 * input_descriptors holds one InputDescriptors entry per JSON array item.
 */
package com.miterix.utils.mdl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PresentationDefinition implements Serializable {
    @SerializedName("id")
    public String presentationDefinitionID;

    @SerializedName("input_descriptors")
    public List<InputDescriptors> input_descriptors;
}

// Stand-in for Adyen Checkout's com.adyen.checkout.core.model.ModelObject (Adyen Android SDK 4.x,
// which no registry here serves): the base of Adyen's JSON models and their Serializer contract.
package com.adyen.checkout.core.model;

import org.json.JSONObject;

public abstract class ModelObject {
    /** Turns a model into the JSON the Adyen API uses, and back. */
    public interface Serializer<T extends ModelObject> {
        JSONObject serialize(T modelObject);

        T deserialize(JSONObject jsonObject);
    }
}

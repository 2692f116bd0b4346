// Stand-in for Adyen Checkout's PaymentMethod model (Adyen Android SDK 4.x, which no registry here
// serves): a payment method as the Adyen /paymentMethods JSON describes it, with its "type" and
// "name", read and written by SERIALIZER.
package com.adyen.checkout.components.model.paymentmethods;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethod extends ModelObject {
    private static final String TYPE = "type";
    private static final String NAME = "name";

    public static final ModelObject.Serializer<PaymentMethod> SERIALIZER = new ModelObject.Serializer<PaymentMethod>() {
        @Override
        public JSONObject serialize(PaymentMethod modelObject) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt(TYPE, modelObject.getType());
                json.putOpt(NAME, modelObject.getName());
            } catch (JSONException e) {
                throw new IllegalStateException(PaymentMethod.class.getSimpleName(), e);
            }
            return json;
        }

        @Override
        public PaymentMethod deserialize(JSONObject jsonObject) {
            PaymentMethod paymentMethod = new PaymentMethod();
            paymentMethod.setType(jsonObject.optString(TYPE, null));
            paymentMethod.setName(jsonObject.optString(NAME, null));
            return paymentMethod;
        }
    };

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

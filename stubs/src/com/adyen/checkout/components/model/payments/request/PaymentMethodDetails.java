// Stand-in for Adyen Checkout's PaymentMethodDetails (Adyen Android SDK 4.x, which no registry here
// serves): the shopper's input for one payment method, sent to the backend as JSON by SERIALIZER.
// The stand-in's details carry only their "type".
package com.adyen.checkout.components.model.payments.request;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentMethodDetails extends ModelObject {
    private static final String TYPE = "type";

    public static final ModelObject.Serializer<PaymentMethodDetails> SERIALIZER = new ModelObject.Serializer<PaymentMethodDetails>() {
        @Override
        public JSONObject serialize(PaymentMethodDetails modelObject) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt(TYPE, modelObject.getType());
            } catch (JSONException e) {
                throw new IllegalStateException(PaymentMethodDetails.class.getSimpleName(), e);
            }
            return json;
        }

        @Override
        public PaymentMethodDetails deserialize(JSONObject jsonObject) {
            String type = jsonObject.optString(TYPE, null);
            if (CardPaymentMethod.PAYMENT_METHOD_TYPE.equals(type)) return new CardPaymentMethod();
            if (BlikPaymentMethod.PAYMENT_METHOD_TYPE.equals(type)) return new BlikPaymentMethod();
            if (IdealPaymentMethod.PAYMENT_METHOD_TYPE.equals(type)) return new IdealPaymentMethod();
            if (MBWayPaymentMethod.PAYMENT_METHOD_TYPE.equals(type)) return new MBWayPaymentMethod();
            throw new IllegalArgumentException("Unknown payment method details type: " + type);
        }
    };

    private final String type;

    protected PaymentMethodDetails(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

// Stand-in for the Cast framework (not served): the options that name the receiver application.
package com.google.android.gms.cast.framework;

public class CastOptions {
    private final String receiverApplicationId;

    private CastOptions(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public static class Builder {
        private String receiverApplicationId;

        public Builder setReceiverApplicationId(String id) {
            receiverApplicationId = id;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId);
        }
    }
}

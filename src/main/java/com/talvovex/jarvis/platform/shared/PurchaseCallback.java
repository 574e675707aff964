/*
 * Defines how purchase outcomes are delivered: onPurchaseResult receives an error JSON string with
 * a PurchaseResult task, and setFactory supplies a ProductFactory that builds a Task from a
 * product id and an order id.
 */
package com.talvovex.jarvis.platform.shared;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

public interface PurchaseCallback {

    void setFactory(ProductFactory factory);

    void onPurchaseResult(String errorJSON, PurchaseResult result);

    public enum PurchaseStep {
        StepPlatform,
        StepVerify,
        StepConsume
    }

    public static abstract class PurchaseResult extends Task {
        /**
         * With these defaults a new result reads as failed, with no step or product until they are
         * set.
         */
        public boolean success = false;
        public PurchaseStep step = null;
        public String productId = null;

        public PurchaseResult(TaskExecutor executor) {
            super(executor);
        }
    }

    public static interface ProductFactory {
        Task createProduct(String productId, String orderId);
    }
}

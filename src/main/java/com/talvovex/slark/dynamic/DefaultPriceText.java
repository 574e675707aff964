/*
 * PriceText whose instance initializer sets gems to 5.
 */
package com.talvovex.slark.dynamic;

import com.talvovex.slark.dynamic.model.PriceText;

class DefaultPriceText extends PriceText {
    {
        gems = 5;
    }
}

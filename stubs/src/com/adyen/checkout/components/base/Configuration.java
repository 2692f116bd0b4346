// Stand-in for Adyen Checkout's component Configuration (Adyen Android SDK 4.x, which no registry
// here serves): the base type of each component's settings, as passed to availability callbacks.
package com.adyen.checkout.components.base;

public abstract class Configuration {
}

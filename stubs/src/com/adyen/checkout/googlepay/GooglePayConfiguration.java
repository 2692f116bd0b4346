// Stand-in for Adyen Checkout's GooglePayConfiguration (Adyen Android SDK 4.x, which no registry
// here serves): the Google Pay component's settings type.
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.base.Configuration;

public class GooglePayConfiguration extends Configuration {
}

/*
 * Single no-argument injection hook, called once by ActivityInjector on the generated component.
 */
package app.hilt.base;

public interface PrivacyInjectable {
   void inject();
}

/*
 * Gives several names to the same few Kotlin runtime checks, so callers written against any of
 * these names reach one implementation. Each method passes its arguments straight to a
 * kotlin.jvm.internal.Intrinsics function and adds no logic, so the exceptions and messages are
 * the runtime's. The parameter checks, the expression checks, the uninitialized-property throws
 * and the string joins are each groups of methods that differ only in name.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the Kotlin-compiled callers make, under the names they call.
 * Each one hands on to the Kotlin runtime's own check.
 */
public final class Checks {

    /**
     * Private so the class is never instantiated; it holds only static helpers.
     */
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * Throws when value is null, with name in the message. The four methods below it pass to the
     * same function.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws when value is null, with expression in the message. checkNotNullExpression,
     * checkExpressionNotNull, checkExpression and requireNonNullValue pass to the same function.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws, naming a lateinit property that was read before it was set. The next two
     * methods do the same.
     */
    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedProperty(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /**
     * Compares with nulls allowed: two nulls are equal, one null against a non-null is not, and
     * otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Returns prefix followed by the text of value, with a null value written as null. For
     * example, prefix "k" and value 3 give "k3". concat and stringPlus below do the same.
     */
    public static String prefKey(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }

    public static String concat(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }

    public static String stringPlus(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}

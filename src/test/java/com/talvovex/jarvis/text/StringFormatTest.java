/*
 * Checks that StringFormat joins mixed arguments, and how nested calls behave when they share the
 * static builder.
 */
package com.talvovex.jarvis.text;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StringFormatTest {

    @Before
    public void setUp() throws Exception {
    }

    @After
    public void tearDown() throws Exception {
    }

    @Test
    public void testSingleArgument() {
        Assert.assertEquals(
                StringFormat.buildNew("hello ", 2, " world ", StringFormat.roundTo(6.307f, 2)).toString(),
                "hello 2 world 6.31"
        );
    }

    @Test
    public void testNestedArguments() {
        Assert.assertEquals(StringFormat.buildShared("hello ", StringFormat.roundTo(6.301f, 2)).toString(),
                "hello 6.3");
        // The inner buildShared returns the shared builder itself; the outer call clears it,
        // appends "hello ", then appends the builder to itself, giving "hello hello ".
        Assert.assertEquals(StringFormat.buildShared("hello ", StringFormat.buildShared("world ", 4)).toString(),
                "hello hello ");
        // concatShared copies its text into a String before the outer call clears the builder, so
        // "world 4" survives.
        Assert.assertEquals(StringFormat.buildShared("hello ", StringFormat.concatShared("world ", 4)).toString(),
                "hello world 4");
        Assert.assertEquals(StringFormat.concatShared("hello ", StringFormat.concatShared("world ", 4)).toString(),
                "hello world 4");
        Assert.assertEquals(StringFormat.concatShared("hello ", StringFormat.buildShared("world ", 4)).toString(),
                "hello hello ");


    }

}

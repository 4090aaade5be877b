// Stand-in for android.test.AndroidTestCase, which tools/XMLRead and tools/Naming extend: a plain base class (the served jar throws "Stub!").
package android.test;

/**
 * Empty here, unlike Android's class, which extends JUnit's TestCase.
 */
public class AndroidTestCase {
}

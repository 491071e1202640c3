// Stand-in for the evranix framework's ActivityRouter ExtraTypes: the type each routed query
// value is put into the intent as.
package io.terminus.evranix.ActivityRouter;

public class ExtraTypes {
    private String[] stringExtra = new String[0];
    private String[] intExtra = new String[0];
    private String[] longExtra = new String[0];

    public void setStringExtra(String[] names) {
        stringExtra = names;
    }

    public void setIntExtra(String[] names) {
        intExtra = names;
    }

    public void setLongExtra(String[] names) {
        longExtra = names;
    }

    String[] getStringExtra() {
        return stringExtra;
    }

    String[] getIntExtra() {
        return intExtra;
    }

    String[] getLongExtra() {
        return longExtra;
    }
}

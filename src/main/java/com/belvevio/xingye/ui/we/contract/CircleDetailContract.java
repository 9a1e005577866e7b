/*
 * Groups Presenter, View and Model interfaces that declare no methods.
 */
package com.belvevio.xingye.ui.we.contract;

public class CircleDetailContract {
    public interface Presenter {

    }

    public interface View {

    }

    public interface Model {
    }
}

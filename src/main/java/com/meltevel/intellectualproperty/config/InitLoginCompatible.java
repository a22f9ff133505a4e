/*
 * Process-wide holder of one login state, reached through a lazily built singleton; callers read
 * and overwrite the state freely, starting from Default.
 */
package com.meltevel.intellectualproperty.config;

public class InitLoginCompatible {

    private static volatile InitLoginCompatible instance;

    public enum State{
        Default(0),
        NotLogin(1),
        Logging(2),
        LoginFailure(3),
        Logged(4), Offline(4);

        State(int v){}
    }

    private State state = State.Default;

    private InitLoginCompatible(){}

    /**
     * Double-checked locking on a volatile field builds the instance once, even when several
     * threads call this first.
     */
    public static InitLoginCompatible getInstance() {
        if (instance == null) {
            synchronized (InitLoginCompatible.class) {
                if (instance == null) {
                    instance = new InitLoginCompatible();
                }
            }
        }
        return instance;
    }

    public State getState() {
        return state;
    }

    public void setState(State state){
        this.state = state;
    }
}

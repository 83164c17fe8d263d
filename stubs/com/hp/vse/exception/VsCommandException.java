// Stand-in for the host's services: a command that could not be run.
package com.hp.vse.exception;

public class VsCommandException extends Exception {
    public VsCommandException(String message, Throwable cause) {
        super(message, cause);
    }
}

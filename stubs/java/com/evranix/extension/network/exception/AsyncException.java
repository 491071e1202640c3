// Stand-in for the evranix framework's AsyncException: a failure while preparing a gateway request.
package com.evranix.extension.network.exception;

public class AsyncException extends Exception {
}

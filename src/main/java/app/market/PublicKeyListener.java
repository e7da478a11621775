/*
 * Callback that hands a successful public-key reply to the PublicKeyRequest it was built with,
 * through parsePublicKey, and discards the boolean that call returns. The failure and other
 * success hooks do nothing, both before hooks return null, and requestSucessFinished returns the
 * result unchanged.
 */
package app.market;

import com.wedroid.framework.module.http.HttpCallback;

class PublicKeyListener implements HttpCallback {

	final PublicKeyRequest owner;
	
	PublicKeyListener(PublicKeyRequest o){
		owner = o;
	}
	
	@Override
	public void httpRequestSuccessNOJson(Object result, int requestCode) {

	}

	@Override
	public void httpRequestSuccessInThread(Object result, int requestCode) {

	}

	@Override
	public void httpRequestSuccess(Object result, int requestCode) {
		owner.parsePublicKey(result);
	}

	@Override
	public void HttpRequestFail(Object result, int requestCode) {

	}

	@Override
	public Object HttpRequestBefore(int requestCode) {
		return null;
	}

	@Override
	public Object HttpRequestBeforeNoHttp(int requestCode) {
		return null;
	}

	@Override
	public Object requestSucessFinished(Object result, int requestCode) {
		return result;
	}

}

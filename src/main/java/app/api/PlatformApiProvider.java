/*
 * Hands callers the PlatformApi that ServerApi.getInstance returns, keeping the concrete class out
 * of their code.
 */
package app.api;

public class PlatformApiProvider {

	public static PlatformApi get(){
		return ServerApi.getInstance();
	}

}

// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: an ad service is not
// rebuilt. A request carries nothing; the stand-in ad views ignore it.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

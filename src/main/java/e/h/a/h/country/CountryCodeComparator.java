/*
 * Orders country-code entries by their sort letters: "@" goes before everything, "#" after
 * everything, and all other letters in plain string order.
 */
package e.h.a.h.country;

import com.galvovex.changchunjiazhihui.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/**
 * 比较类
 */
public class CountryCodeComparator implements Comparator<CountryCodeMobel> {

	@Override
	public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
		// Equal letters tie, which also keeps two "@" or two "#" entries out of the special cases
		// below; o1's sort letters must not be null.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}

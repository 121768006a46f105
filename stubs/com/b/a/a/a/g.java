// Stand-in for the billing service's details of a sale.
package com.b.a.a.a;

public class g {
}

// Stand-in for Applozic's Contact: a chat contact.
package com.applozic.mobicommons.people.contact;

public class Contact {
}

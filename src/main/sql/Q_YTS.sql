CREATE TABLE Offers (offer_id TEXT, cost TEXT, offer_name TEXT, offer_fetres TEXT, sub_type TEXT, ope_code TEXT, ope_prefix TEXT, period TEXT);
